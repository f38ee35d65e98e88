#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Gradle, no Android SDK here):
#   unzip  - unzip every AAR of target/aar/{main,test} into target/aar-x/, and rewrite the
#            aapt2-only forms of their resources that Debian's aapt 1 rejects;
#   build  - put the AARs' classes into target/classes (test-only AARs into target/test-classes)
#            and run aapt once: target/resources.ap_ and one R.java per app and AAR package.
# Usage: android-prep.sh unzip|build BASEDIR TARGETDIR [extra:R:packages]
set -euo pipefail
STAGE=$1; BASE=$2; T=$3; EXTRA=${4:-}
X=$T/aar-x; STAMP=$T/android-prep.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/pom.xml" "$BASE/tools" "$BASE/src/main/AndroidManifest.xml" \
      "$BASE/src/main/res" "$T/aar" $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets") \
      -newer "$STAMP" -print -quit)" ]; then
  if [ "$STAGE" = build ]; then echo "android-prep: up to date"; fi
  exit 0
fi
if [ "$STAGE" = unzip ]; then
  rm -rf "$X"; mkdir -p "$X/main" "$X/test" "$T/jetify"
  for s in main test; do
    for aar in "$T/aar/$s"/*.aar; do
      [ -e "$aar" ] || continue
      if [ $s = test ] && [ -e "$T/aar/main/$(basename "$aar")" ]; then continue; fi   # test-only AARs
      unzip -q -o "$aar" -d "$X/$s/$(basename "$aar" .aar)"
    done
  done
  # aapt2-only forms in AAR resources that aapt 1 rejects
  find "$X/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$X/main" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  exit 0
fi
command -v aapt >/dev/null || { echo "android-prep: aapt missing (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -f "$FW" ] || { echo "android-prep: $FW missing (apt-get install -y android-framework-res)" >&2; exit 1; }
classes() { # $1 = main|test, $2 = class output dir
  local d n jar l; mkdir -p "$2"
  for d in "$X/$1"/*/; do
    [ -d "$d" ] || continue
    n=$(basename "$d"); jar=$d/classes.jar
    if [ -f "$T/jetify/$n.jar" ]; then jar=$T/jetify/$n.jar; fi
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    for l in "$d"libs/*.jar; do if [ -f "$l" ]; then unzip -q -o "$l" -d "$2"; fi; done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
classes main "$T/classes"; classes test "$T/test-classes"
args=(-S "$BASE/src/main/res"); pkgs=()           # first -S wins: the app's res first
for d in "$X"/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then args+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"); fi
done
if [ -d "$BASE/src/main/assets" ]; then args+=(-A "$BASE/src/main/assets"); fi
if [ -n "$EXTRA" ]; then pkgs+=(${EXTRA//:/ }); fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# ButterKnife's library-module ids (R2) are the same ids as R here
for p in ${EXTRA//:/ }; do
  d=$T/generated-sources/r/${p//.//}
  if [ -f "$d/R.java" ]; then sed -e 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"; fi
done
echo "android-prep: $(ls "$T/generated-sources/r" -R | grep -c '^R.java$') R classes"
touch "$STAMP"
